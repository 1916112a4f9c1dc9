// Stand-in for a Firebase component holder (folded library code only): the component it holds.
package injection;

public class ComponentHolder {
    public Object component;
}
