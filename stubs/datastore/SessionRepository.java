// Stand-in for an AndroidX DataStore / Firebase sessions internal; a type only.
package datastore;

public class SessionRepository {}
