/*
 * Parses a normal-play-time range into start and end milliseconds, keeping the original text.
 * DEFAULT covers the range from zero to an unset end.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdpSession {
    public static final SdpSession DEFAULT = new SdpSession(0, Group.UNSET, "npt=0-");
    /**
     * The start is digits and dots or "now", and the end is optional; either ":" or "=" may follow
     * npt, and one space may sit on each side of the dash.
     */
    public static final Pattern RANGE = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startMs;
    public final long endMs;
    public final String description;

    public SdpSession(long startMs, long endMs, String description) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.description = description;
    }

    // Parses a range such as "npt=10-20.5" or "npt=now-".
    public static SdpSession parseSession(String value) throws ParseException {
        Matcher m = RANGE.matcher(value);
        if (!m.matches()) {
            throw new ParseException(value);
        }
        try {
            String start = m.group(1);
            // "now" maps to 0; "10.25" gives 10250 through a truncating cast.
            long startMs = start.equals("now") ? 0 : (long) (Double.parseDouble(start) * 1000);
            // With no end the range is open, and the end stays Group.UNSET.
            long endMs = Group.UNSET;
            if (m.group(2) != null) {
                endMs = (long) (Double.parseDouble(m.group(2)) * 1000);
                // An end before the start, such as "npt=20-10", is rejected; equal values pass.
                if (endMs < startMs) {
                    throw new ParseException(value);
                }
            }
            return new SdpSession(startMs, endMs, value);
        } catch (NumberFormatException e) {
            throw new ParseException(value);
        }
    }
}
