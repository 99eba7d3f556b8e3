/*
 * The time curve of an auto-scroll; rampAt turns a time in ms into a ramp value.
 */
package unnamed;

/**
 * Timing of an auto-scroll: a ramp from 0 up to 0.5 after startTime, then from 1 - rampValue
 * up to 1 after stopTime (the frame turns that value into a speed that rises, then falls).
 */
public final class ScrollAnimation {
    /** Milliseconds the ramp takes to rise after startTime. */
    public static final int RAMP_UP_DURATION = 500;

    public long startTime;
    /** -1 while no stop is scheduled. */
    public long stopTime = -1L;
    /** Time of the last frame; 0 before the animation started. */
    public long lastTime;
    /** The ramp value at stopTime. */
    public float rampValue;
    public int rampDownDuration = 500;
    /** Pixels per millisecond at full speed; its sign is the direction. */
    public float velocity;

    public final float rampAt(long time) {
        if (time < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || time < stopTime) {
            // With startTime 1000 and time 1250, the ramp is 0.5 × min(1, 250/500) = 0.25, and
            // from 1500 on it stays at 0.5.
            return 0.5f * Math.min(1.0f, (time - startTime) / (float) RAMP_UP_DURATION);
        }
        // With rampValue 0.25, stopTime 2000 and time 2250, the ramp is 0.75 + 0.25 × 0.5 = 0.875,
        // and it reaches 1 at 2500.
        return (1.0f - rampValue) + rampValue * Math.min(1.0f, (time - stopTime) / (float) rampDownDuration);
    }
}
