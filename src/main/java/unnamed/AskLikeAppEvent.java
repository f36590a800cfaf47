package unnamed;

/**
 * Posted on the event bus to ask whether the user likes the app.
 */
public final class AskLikeAppEvent {
}
