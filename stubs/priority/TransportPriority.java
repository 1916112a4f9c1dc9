// Stand-in for a Firebase transport priority; a type only.
package priority;

public class TransportPriority {}
