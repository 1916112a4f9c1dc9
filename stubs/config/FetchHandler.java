// Stand-in for a Firebase remote config internal; a type only.
package config;

public class FetchHandler {}
