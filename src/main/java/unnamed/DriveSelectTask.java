package unnamed;

// Carries the chosen drive to whoever listens on the app bus.
public class DriveSelectTask implements Runnable {
    public final String drive;
    public final int kind;

    public DriveSelectTask(String drive, int kind) {
        this.drive = drive;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Posts itself, so a subscriber needs an onEvent parameter that accepts DriveSelectTask.
        EventBusHolder.getDefault().post(this);
    }
}
