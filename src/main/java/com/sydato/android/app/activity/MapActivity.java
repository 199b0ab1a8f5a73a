package com.sydato.android.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sydato.android.appcore.R;
import com.sydato.android.ui.view.GoogleMapsFragmentView;
import com.sydato.android.util.Guide;

/**
 * Shows a guide's places on Google Maps. The intent carries the guide (Guide.EXTRA_GUIDE); its
 * extras are the map's arguments (poicreate, poi, catcreate, eventcreate, event, trackcreate,
 * terrain, searchflg, locflg, simpleflg).
 */
public class MapActivity extends Activity {

    private GoogleMapsFragmentView mapsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.map, null);
        setContentView(root);
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras, because getExtras() returns null when there are none. The
        // whole bundle is passed on so the view can read the map arguments from it.
        mapsView = new GoogleMapsFragmentView(this, root, (Guide) extras.getSerializable(Guide.EXTRA_GUIDE),
                extras, savedInstanceState);
    }

    /**
     * Null until onCreate has run.
     */
    public GoogleMapsFragmentView getMapsView() {
        return mapsView;
    }
}
