// Stand-in for a GMS ads client event (folded library code only).
package adclient;

public class ClientEvent {
}
