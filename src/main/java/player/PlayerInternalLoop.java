package player;

/** The player's internal loop (written from its caller eventstore/RefreshListener). */
public class PlayerInternalLoop {
    /** Its callback (no member is called). */
    public interface Callback {
    }
}
