/*
 * A Runnable that marks its Group as prepared when run; kind is stored but not read.
 */
package unnamed;

public class Prepare implements Runnable {
    public final Group group;
    public final int kind;

    public Prepare(Group group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void run() {
        group.prepared = true;
    }
}
