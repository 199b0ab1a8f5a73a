/*
 * Shows one event's name. The intent built by getIntent carries a guide id and an event id, and
 * onCreate loads the event from that guide's database session.
 */
package com.sydato.android.app.activity.guide.details.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sydato.android.guide.GuideEvent;
import com.sydato.android.persistence.Persistence;

/**
 * Shows an event of a guide: its name, or nothing for an unknown id.
 */
public class EventActivity extends Activity {

    private static final String GUIDE_ID = "guideId";
    private static final String EVENT_ID = "eventId";

    public static Intent getIntent(Context context, int guideId, long eventId) {
        return new Intent(context, EventActivity.class).putExtra(GUIDE_ID, guideId).putExtra(EVENT_ID, eventId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide id travels as an int and is widened to long for the session lookup. An absent
        // extra reads as 0, and an event that is not found leaves the text empty.
        GuideEvent event = Persistence.GUIDE_SESSION.get((long) getIntent().getIntExtra(GUIDE_ID, 0))
                .getGuideEventDao().load(getIntent().getLongExtra(EVENT_ID, 0));
        TextView name = new TextView(this);
        name.setText(event == null ? null : event.getName());
        setContentView(name);
    }
}
