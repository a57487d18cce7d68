package player;

/** The player's controller (type only; written from its caller eventstore/RefreshListener). */
public class PlayerController {
}
