package com.sydato.android.app.activity.guide.details.poi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sydato.android.guide.GuidePoi;
import com.sydato.android.persistence.Persistence;

/**
 * Shows a point of interest of a guide: its name, or nothing for an unknown id.
 */
public class PoiActivity extends Activity {

    private static final String GUIDE_ID = "guideId";
    private static final String POI_ID = "poiId";

    /** extras, when given, go into the intent too. */
    public static Intent getIntent(Context context, int guideId, long poiId, Bundle extras) {
        // Extras are put in after the ids, so a key named guideId or poiId in them replaces the id
        // given here.
        Intent intent = new Intent(context, PoiActivity.class).putExtra(GUIDE_ID, guideId).putExtra(POI_ID, poiId);
        return extras == null ? intent : intent.putExtras(extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id reads as 0. The int guide id is widened to long for the session lookup.
        GuidePoi poi = Persistence.GUIDE_SESSION.get((long) getIntent().getIntExtra(GUIDE_ID, 0))
                .getGuidePoiDao().load(getIntent().getLongExtra(POI_ID, 0));
        TextView name = new TextView(this);
        // load returns null when no POI has that id, and the view is then left empty.
        name.setText(poi == null ? null : poi.getName());
        setContentView(name);
    }
}
