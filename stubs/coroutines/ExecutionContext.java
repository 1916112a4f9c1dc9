// Stand-in for a Kotlin coroutine context; a type only.
package coroutines;

public interface ExecutionContext {}
