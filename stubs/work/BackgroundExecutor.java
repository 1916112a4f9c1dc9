// Stand-in for a Firebase background executor interface; a type only.
package work;

public interface BackgroundExecutor {}
