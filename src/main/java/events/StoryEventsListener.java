/*
 * Callback for a tap on a stories row, given the row's adapter position and its user.
 */
package events;

import story.StoryUser;

/**
 * A tap on a user of the stories list (StoryActivty).
 */
public interface StoryEventsListener {
    void onStoryClicked(int position, StoryUser user);
}
