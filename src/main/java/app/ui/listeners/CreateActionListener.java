package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;

import d1.f_2;

public class CreateActionListener implements f_2 {
    public CreateActionListener(CreateActivity activity) { }

    /**
     * Does nothing, and the activity argument is not kept.
     */
    @Override public void a() { }
}
