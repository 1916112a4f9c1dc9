// Stand-in for a Firebase component (folded library code only).
package config;

public class ConfigComponent {
}
