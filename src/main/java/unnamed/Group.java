/*
 * Keeps the mutable state of one group: its tracks and children lists, a GroupState, several
 * flags, a retry count, positions and the last failure or IO error. Each static helper reads or
 * sets exactly one field of the group it is handed. No field or helper is synchronised.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A group of track loaders. selected marks a pending seek from size to total; postUpdate holds a
 * position to apply later, or the unset marker.
 */
public class Group {
    /**
     * Equals Long.MIN_VALUE + 1. postUpdate starts at this value, and clearGroup puts it back.
     */
    public static final long UNSET = -9223372036854775807L;
    public final int kind;
    public final Handler primary;
    public final GroupListener listener;
    public final ArrayList<Track> tracks = new ArrayList<>();
    public final ArrayList<Child> children = new ArrayList<>();
    public final GroupState stateHolder = new GroupState();
    public boolean prepared;
    public boolean ready;
    public boolean failed;
    public boolean selected;
    public boolean applyOption;
    public boolean isBuilding;
    public int retryCount;
    public long size;
    public long total;
    public long postUpdate = UNSET;
    public long pageLimit;
    public Failure failure;
    public IOException error;

    public Group(Handler primary, GroupListener listener, int kind) {
        this.primary = primary;
        this.listener = listener;
        this.kind = kind;
    }

    /**
     * Counts the children whose finished flag is false, using a fresh linear pass on each call. An
     * empty children list gives 0.
     */
    public int getCount() {
        int count = 0;
        for (Child child : children) {
            if (!child.finished) {
                count++;
            }
        }
        return count;
    }

    public void setPageLimit(long limit) {
        pageLimit = limit;
    }

    public static ArrayList<Track> getTracks(Group group) {
        return group.tracks;
    }

    public static GroupListener getListener(Group group) {
        return group.listener;
    }

    public static boolean isSelected(Group group) {
        return group.selected;
    }

    public static long getSize(Group group) {
        return group.size;
    }

    public static long getTotal(Group group) {
        return group.total;
    }

    public static long getPostUpdate(Group group) {
        return group.postUpdate;
    }

    public static void markReady(Group group) {
        group.ready = true;
    }

    /**
     * Clears only selected; size, total, postUpdate and the other flags keep their values.
     */
    public static void finishGroup(Group group) {
        group.selected = false;
    }

    public static void clearGroup(Group group) {
        group.postUpdate = UNSET;
    }

    /**
     * Sets only failed; the failure and error fields stay as they are.
     */
    public static void error(Group group) {
        group.failed = true;
    }
}
