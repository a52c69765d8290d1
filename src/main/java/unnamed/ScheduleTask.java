package unnamed;

// Shows the scheduled item (null once past the last one) for the wrapper's DriveState.
public class ScheduleTask implements Runnable {
    public final DynamicWrapper wrapper;
    public final ScheduledItem item;
    public final MenuInfo info;
    public final MenuBuilder menu;
    public final int kind;

    public ScheduleTask(DynamicWrapper wrapper, ScheduledItem item, MenuInfo info, MenuBuilder menu, int kind) {
        this.wrapper = wrapper;
        this.item = item;
        this.info = info;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        // wrapper.payload must be a DriveState; item and info are replaced together.
        DriveState state = (DriveState) wrapper.payload;
        state.shown = item;
        state.shownInfo = info;
    }
}
