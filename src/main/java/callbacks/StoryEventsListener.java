/*
 * Receives the tapped tray position and the StoryUser shown there.
 */
package callbacks;

import story.StoryUser;

/**
 * A tap on a user of the stories tray (HomeActivity).
 */
public interface StoryEventsListener {
    void onUserClicked(int position, StoryUser user);
}
