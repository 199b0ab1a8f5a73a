/*
 * Shows guide points of interest and events as markers on an embedded Google map, and opens a
 * detail screen when a marker's info window is tapped. The constructor reads option flags from the
 * argument bundle, binds the views and requests the map asynchronously. onMapReady configures the
 * map and starts LoadMarkers, which builds marker data off the main thread from ids in the bundle
 * and hands the list to displayMarkers on the main thread. markerHashMap ties each added Marker to
 * its MarkerMetaData so clicks can be resolved back to a database object. The camera then zooms to
 * a single marker, fits several markers, or falls back to a home marker built from the guide
 * summary location.
 */
package com.sydato.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.app.activity.guide.details.session.EventActivity;
import com.sydato.android.appcore.R;
import com.sydato.android.guide.DaoSession;
import com.sydato.android.guide.GuideEvent;
import com.sydato.android.guide.GuideEventDao;
import com.sydato.android.guide.GuideLocation;
import com.sydato.android.guide.GuideLocationDao;
import com.sydato.android.guide.GuidePoi;
import com.sydato.android.guide.GuidePoiCategoryLookup;
import com.sydato.android.guide.GuidePoiCategoryLookupDao;
import com.sydato.android.guide.GuidePoiDao;
import com.sydato.android.guide.GuideScheduleTrackLookup;
import com.sydato.android.guide.GuideScheduleTrackLookupDao;
import com.sydato.android.model.Location;
import com.sydato.android.persistence.Persistence;
import com.sydato.android.util.GoogleMapsUtil;
import com.sydato.android.util.Guide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Encapsulates the Google Maps view/fragment used in the app
 */
public class GoogleMapsFragmentView implements GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    /**
     * Database object behind a marker: type 2 is a POI and type 1 an event, and onInfoWindowClick
     * uses it to pick the detail screen. The loaders narrow the stored coordinates through
     * floatValue before they land here.
     */
    class MarkerMetaData {
        private final int type;
        private final long objectId;
        private final String name;
        private final double latitude;
        private final double longitude;

        MarkerMetaData(int type, long objectId, String name, double latitude, double longitude) {
            this.type = type;
            this.objectId = objectId;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    // Map reference of locations shown on Google Maps
    public static final String GMAPS_MAP_REF = "gmaps";

    /**
     * Zoom level of the jumps that come before a camera animation: the first move to a marker, and
     * the centre of several markers before the view pans out to fit them.
     */
    private static final int DEFAULT_ZOOMED_OUT_LEVEL = 10;

    @NonNull
    private Context context;
    @NonNull
    private Guide guide;
    @NonNull
    private Bundle arguments;

    /**
     * Keyed by the Marker instances the map returns. displayMarker clears it when it removes the
     * markers from the map.
     */
    @NonNull
    Map<Marker, MarkerMetaData> markerHashMap = new HashMap<Marker, MarkerMetaData>();

    /**
     * Stays null until onMapReady supplies it; the marker, camera and map-type helpers all
     * dereference it, so they may only run after that callback delivers a non-null map.
     */
    @Nullable
    private GoogleMap map;
    @NonNull
    private MapView mapView;
    @NonNull
    private ProgressBar loading;
    @NonNull
    private ImageButton mapsHomeButton;
    @NonNull
    private View errorView;
    @NonNull
    private Button updateButton;

    /**
     * Built lazily by createHomeMarker, either from the home button or when no markers load;
     * displayMarker resets it to null after removing it from the map, so the next use builds a
     * fresh one.
     */
    @Nullable
    private Marker homeMarker;
    /**
     * Last marker tapped or focused by moveToMarker, exposed through getCurrentMarker.
     */
    @Nullable
    private Marker currentMarker;

    /**
     * Zoom the camera animates to when focusing one marker; readExtras takes it from the guide
     * summary location and uses 15 when that is 0.
     */
    private int defaultZoom;

    /**
     * Defaults used when the bundle lacks the key; readExtras overwrites them, treating only the
     * string "1" as true. hideButtons also suppresses the my-location layer.
     */
    private boolean hideButtons = false;
    private boolean locationFlag = true;
    private boolean searchFlag = true;

    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    /**
     * Makes only the first moveToMarker jump to zoom 10 before animating in; later moves animate
     * from wherever the camera already is.
     */
    private boolean isFirstCameraAnimation = true;

    public GoogleMapsFragmentView(@NonNull Context context, @NonNull View rootView,
            Guide guide, Bundle args, @Nullable Bundle savedInstanceState) {
        this.context = context;
        this.guide = guide;
        this.arguments = args;

        // Must run before the map is requested, because onMapReady reads hideButtons and
        // locationFlag.
        readExtras();

        mapView = rootView.findViewById(R.id.mapView);
        // The MapView must receive onCreate before getMapAsync; passing the saved state lets it
        // restore its own state.
        mapView.onCreate(savedInstanceState);

        loading = rootView.findViewById(R.id.loading);
        mapsHomeButton = rootView.findViewById(R.id.mapsHomeButton);

        mapView.getMapAsync(this);


        errorView = rootView.findViewById(R.id.errorView);
        updateButton = rootView.findViewById(R.id.updateButton);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // Without a GoogleMap the error view with its Play Store button is shown, the home button
        // is hidden and no markers are ever loaded.
        if (map == null) {
            showUpdateGoogleMapsError();
            mapsHomeButton.setVisibility(View.GONE);
        } else {

            if (hideButtons) {
                mapsHomeButton.setVisibility(View.GONE);
            } else {
                // The first tap creates the home marker, and later taps reuse it; either way the
                // camera moves there and its info window opens.
                mapsHomeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (homeMarker == null) {
                            createHomeMarker();
                        }
                        moveToMarker(homeMarker);
                    }
                });
            }

            // The my-location layer needs both location to be allowed and buttons to be shown.
            if (locationFlag && !hideButtons) {
                map.getUiSettings().setMyLocationButtonEnabled(true);
                map.setMyLocationEnabled(true);
            }

            // Hide the map toolbar
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setCompassEnabled(true);

            // Initializes the Maps classes before LoadMarkers later builds camera updates through
            // CameraUpdateFactory.
            MapsInitializer.initialize(context);

            setMapType(arguments);

            // Load markers and position the camera
            addMarkersAndFocus();
        }
    }

    /**
     * Used only when no map is available; the button opens the Google Maps listing in the Play
     * Store.
     */
    private void showUpdateGoogleMapsError() {
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleMapsUtil.launchGoogleMapsInPlayStore(updateButton.getContext());
            }
        });
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Flags arrive as strings, so "locflg" = "0" turns the location layer off and a missing key
     * keeps the field default. defaultZoom is only set when a bundle exists.
     */
    private void readExtras() {
        if (arguments != null) {
            if (arguments.containsKey("searchflg")) {
                searchFlag = arguments.getString("searchflg").equals("1");
            }
            if (arguments.containsKey("locflg")) {
                locationFlag = arguments.getString("locflg").equals("1");
            }
            if (arguments.containsKey("simpleflg")) {
                hideButtons = arguments.getString("simpleflg").equals("1");
            }

            defaultZoom = guide.getSummary().location.zoom;
            if (defaultZoom == 0) {
                defaultZoom = 15;
            }
        }
    }

    /**
     * Maps "terrain" values: "m", empty or any unknown value give the normal map, while "k" and
     * "h" both give the hybrid map. Without the key the current mapType field, normal at start, is
     * applied.
     */
    private void setMapType(@NonNull Bundle extras) {
        if (extras.containsKey("terrain")) {
            String type = extras.getString("terrain");
            if (TextUtils.isEmpty(type)) {
                mapType = GoogleMap.MAP_TYPE_NORMAL;
            } else if (type.equals("m")) {
                mapType = GoogleMap.MAP_TYPE_NORMAL;
            } else if (type.equals("k")) {
                mapType = GoogleMap.MAP_TYPE_HYBRID;
            } else if (type.equals("h")) {
                mapType = GoogleMap.MAP_TYPE_HYBRID;
            } else {
                // Other types fall back to the normal map type
                mapType = GoogleMap.MAP_TYPE_NORMAL;
            }
        }
        map.setMapType(mapType);
    }

    public boolean getSearchFlag() {
        return searchFlag;
    }

    public boolean getHideButtonsFlag() {
        return hideButtons;
    }

    public MapView getMapView() {
        return mapView;
    }

    @Nullable
    public Marker getCurrentMarker() {
        return currentMarker;
    }

    // -- Private helpers --
    private void addMarkersAndFocus() {
        // Constructing the task shows the progress bar on this thread; the database work then runs
        // in the background.
        new LoadMarkers().execute();
    }

    // gmaps: clicking on the maps marker
    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        currentMarker = marker;

        // Returning false/without using consume causes
        // default actions to take place
        //  - moving center
        //  - showing info window
        return false;
    }

    // clicking on the info window (balloon with title text)
    @Override
    public void onInfoWindowClick(@NonNull Marker marker) {
        // Lookup by the Marker instance the map returned; a marker with no entry is ignored. The
        // home marker is stored as type 2 with id -1, so its info window opens PoiActivity with id
        // -1.
        MarkerMetaData markerMetaData = markerHashMap.get(marker);

        if (markerMetaData != null) {
            if (markerMetaData.type == 2) {
                Intent intent = PoiActivity.getIntent(context, guide.getGuideId(), markerMetaData.objectId, null);

                context.startActivity(intent);
            } else if (markerMetaData.type == 1) {
                Intent intent = EventActivity.getIntent(context.getApplicationContext(), guide.getGuideId(), markerMetaData.objectId);

                context.startActivity(intent);
            }
        }
    }

    /**
     * Gathers POI ids as strings from comma-separated "poicreate", a single "poi" and the POIs of
     * the categories listed in "catcreate", then keeps only POIs whose location has the gmaps map
     * reference. Duplicates across these sources are not removed: "poicreate" = "3,7" with "poi" =
     * "7" yields ids 3, 7, 7 and two markers for 7.
     */
    @NonNull
    private List<MarkerMetaData> getPoiMarkers() {
        List<String> poiarr;

        if (arguments.containsKey("poicreate")) {
            poiarr = new ArrayList<String>(Arrays.asList(arguments.getString("poicreate").split(",")));
        } else {
            poiarr = new ArrayList<String>();
        }

        if (arguments.containsKey("poi")) {

            // "geninfo" in any case returns no POI markers at all, ignoring "poicreate" and
            // "catcreate" as well.
            if ("geninfo".equalsIgnoreCase(arguments.getString("poi"))) {
                return new ArrayList<MarkerMetaData>();
            }

            poiarr.add(arguments.getString("poi"));
        }

        // Sessions are looked up per guide id; this runs on the background thread from
        // doInBackground.
        DaoSession daoSession = Persistence.GUIDE_SESSION.get(Long.valueOf(guide.getGuideId()));

        if (arguments.containsKey("catcreate")) {
            List<String> catarr = Arrays.asList(arguments.getString("catcreate").split(","));
            Set<String> catids = new HashSet<String>();
            GuidePoiCategoryLookupDao guidePoiCategoryLookupDao = daoSession.getGuidePoiCategoryLookupDao();

            // The category lookup table maps category ids to POI ids; the set removes repeats
            // within the categories before they are merged as strings with poiarr.
            List<GuidePoiCategoryLookup> guidePoiCategoryLookups =
                    guidePoiCategoryLookupDao.queryBuilder().where(GuidePoiCategoryLookupDao.Properties.PoiCategoryId.in(catarr)).list();
            for (GuidePoiCategoryLookup categoryLookup : guidePoiCategoryLookups) {
                catids.add(String.valueOf(categoryLookup.getPoiId()));
            }

            poiarr.addAll(catids);
        }

        GuidePoiDao guidePoiDao = daoSession.getGuidePoiDao();
        GuideLocationDao guideLocationDao = daoSession.getGuideLocationDao();

        List<MarkerMetaData> markerMetaDatas = new ArrayList<MarkerMetaData>();
        for (String id : poiarr) {
            // An empty or non-numeric entry, such as the middle of "3,,7", makes Long.valueOf
            // throw NumberFormatException.
            GuidePoi guidePoi = guidePoiDao.load(Long.valueOf(id));

            if (guidePoi != null) {
                // The POI's location string is parsed as the id of its GuideLocation row.
                GuideLocation guideLocation = guideLocationDao.load(Long.valueOf(guidePoi.getLocationString()));
                if (guideLocation != null) {
                    if (GMAPS_MAP_REF.equals(guideLocation.getMapRef())) {
                        MarkerMetaData markerMetaData = new MarkerMetaData(2, guidePoi.getId(), guidePoi.getName(),
                                guideLocation.getLatitude().floatValue(), guideLocation.getLongitude().floatValue());
                        markerMetaDatas.add(markerMetaData);
                    }
                }
            }
        }

        return markerMetaDatas;
    }

    /**
     * Same procedure as getPoiMarkers for events: ids come from comma-separated "eventcreate", a
     * single "event" and the events of the schedule tracks in "trackcreate", and only locations
     * with the gmaps map reference produce type 1 markers.
     */
    @NonNull
    private List<MarkerMetaData> getEventMarkers() {
        List<String> eventIds;

        if (arguments.containsKey("eventcreate")) {
            eventIds = new ArrayList<String>(Arrays.asList(arguments.getString("eventcreate").split(",")));
        } else {
            eventIds = new ArrayList<String>();
        }

        if (arguments.containsKey("event")) {
            eventIds.add(arguments.getString("event"));
        }

        DaoSession daoSession = Persistence.GUIDE_SESSION.get(Long.valueOf(guide.getGuideId()));

        if (arguments.containsKey("trackcreate")) {
            List<String> trackKeys = Arrays.asList(arguments.getString("trackcreate").split(","));
            Set<String> eventIdSet = new HashSet<String>();
            GuideScheduleTrackLookupDao lookupDao = daoSession.getGuideScheduleTrackLookupDao();

            List<GuideScheduleTrackLookup> trackLookups =
                    lookupDao.queryBuilder().where(GuideScheduleTrackLookupDao.Properties.ScheduleId.in(trackKeys)).list();
            for (GuideScheduleTrackLookup trackLookup : trackLookups) {
                eventIdSet.add(String.valueOf(trackLookup.getEventId()));
            }
            eventIds.addAll(eventIdSet);
        }

        GuideEventDao eventDao = daoSession.getGuideEventDao();
        GuideLocationDao locDao = daoSession.getGuideLocationDao();

        List<MarkerMetaData> markerMetaDatas = new ArrayList<MarkerMetaData>();
        for (String id : eventIds) {
            GuideEvent event = eventDao.load(Long.valueOf(id));

            if (event != null) {
                GuideLocation guideLocation = locDao.load(Long.valueOf(event.getLocationString()));
                if (guideLocation != null && GMAPS_MAP_REF.equals(guideLocation.getMapRef())) {
                    MarkerMetaData markerMetaData = new MarkerMetaData(1, event.getId(), event.getName(),
                            guideLocation.getLatitude().floatValue(), guideLocation.getLongitude().floatValue());
                    markerMetaDatas.add(markerMetaData);
                }
            }
        }

        return markerMetaDatas;
    }

    /**
     * Resolves one object first; only if it exists and has a gmaps location are all current
     * markers, the home marker included, removed and replaced by this single marker. Otherwise the
     * map is left unchanged. The map must already be ready.
     */
    public void displayMarker(int gbType, int objectId) {
        MarkerMetaData markerMetaData = getMarkerMetaData(gbType, objectId);
        if (markerMetaData != null) {
            if (!markerHashMap.isEmpty()) {
                for (Marker marker : markerHashMap.keySet()) {
                    marker.remove();
                }
                markerHashMap.clear();
                homeMarker = null;
            }
            List<MarkerMetaData> markerMetaDataList = new ArrayList<MarkerMetaData>();
            markerMetaDataList.add(markerMetaData);
            displayMarkers(markerMetaDataList);
        }
    }

    // Displays the marker after a short delay
    public void displayMarkerDelayed(final int gbType, final int objectId) {
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one; the marker appears 500 ms later.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayMarker(gbType, objectId);
            }
        }, 500);
    }

    /**
     * Single-object version of the loaders' lookup: gbType 2 loads a POI, 1 an event, any other
     * value returns null, as does a missing row or a location not on the gmaps map.
     */
    @Nullable
    private MarkerMetaData getMarkerMetaData(int gbType, int objectId) {
        DaoSession daoSession = Persistence.GUIDE_SESSION.get(Long.valueOf(guide.getGuideId()));
        GuideLocationDao guideLocationDao = daoSession.getGuideLocationDao();

        MarkerMetaData markerMetaData = null;
        if (gbType == 2) {
            GuidePoiDao guidePoiDao = daoSession.getGuidePoiDao();
            GuidePoi guidePoi = guidePoiDao.load((long) objectId);

            if (guidePoi != null) {
                GuideLocation guideLocation = guideLocationDao.load(Long.valueOf(guidePoi.getLocationString()));
                if (guideLocation != null && GMAPS_MAP_REF.equals(guideLocation.getMapRef())) {
                    markerMetaData = new MarkerMetaData(2, guidePoi.getId(), guidePoi.getName(),
                            guideLocation.getLatitude().floatValue(), guideLocation.getLongitude().floatValue());
                }
            }
        } else if (gbType == 1) {
            GuideEventDao guideEventDao = daoSession.getGuideEventDao();
            GuideEvent guideEvent = guideEventDao.load((long) objectId);

            if (guideEvent != null) {
                GuideLocation guideLocation = guideLocationDao.load(Long.valueOf(guideEvent.getLocationString()));
                if (guideLocation != null && GMAPS_MAP_REF.equals(guideLocation.getMapRef())) {
                    markerMetaData = new MarkerMetaData(1, guideEvent.getId(), guideEvent.getName(),
                            guideLocation.getLatitude().floatValue(), guideLocation.getLongitude().floatValue());
                }
            }
        }
        return markerMetaData;
    }

    /**
     * Adds one marker per entry, records each in markerHashMap, registers this object for marker
     * and info-window clicks, hides the progress bar and positions the camera. With no entries it
     * creates a new home marker unconditionally and moves there.
     */
    private void displayMarkers(List<MarkerMetaData> markerMetaDataList) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        Marker latestMarker = null;


        for (MarkerMetaData mdata : markerMetaDataList) {
            LatLng latLng = new LatLng(mdata.latitude, mdata.longitude);
            builder.include(latLng);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .title(mdata.name);
            // Holds the last added marker, which is the only one when the single-marker branch
            // below uses it.
            latestMarker = map.addMarker(markerOptions);

            markerHashMap.put(latestMarker, mdata);
        }

        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);

        // hide progressbar
        loading.setVisibility(View.GONE);

        if (markerMetaDataList.size() > 0) {
            if (markerMetaDataList.size() == 1) {
                // only one marker. Moving to the marker
                moveToMarker(latestMarker);
            } else {
                // more than 1 markers. Pan out and focus on all the markers
                LatLngBounds bounds = builder.build();

                // move camera so that animation shows a smooth pan out
                CameraUpdate focusCamera = CameraUpdateFactory.newLatLngZoom(
                        bounds.getCenter(), DEFAULT_ZOOMED_OUT_LEVEL);
                // The jump to zoom 10 over the bounds' centre gives the following animation a
                // starting point, so the camera visibly pans out to fit every marker with 100 px
                // padding.
                map.moveCamera(focusCamera);

                CameraUpdate panOutCamera = CameraUpdateFactory.newLatLngBounds(bounds, 100);
                map.animateCamera(panOutCamera);
            }
        } else {
            // Move to home marker
            createHomeMarker();
            moveToMarker(homeMarker);
        }
    }

    /**
     * Builds a marker at the guide summary location with its formatted address as snippet,
     * registered as type 2 with id -1 so info-window taps resolve to it. Each call adds another
     * marker.
     */
    private void createHomeMarker() {
        Location location = guide.getSummary().location;

        MarkerMetaData homeMarkerData = new MarkerMetaData(2, -1, location.name,
                location.latitude, location.longitude);

        MarkerOptions homeMarkerOptions = new MarkerOptions()
                .position(new LatLng(location.latitude, location.longitude))
                .title(location.name)
                .snippet(location.formattedAddress());

        homeMarker = map.addMarker(homeMarkerOptions);

        markerHashMap.put(homeMarker, homeMarkerData);
    }

    /**
     * A null marker does nothing. Otherwise the camera animates to defaultZoom over the marker and
     * opens its info window when the animation finishes; a cancelled animation leaves the window
     * closed.
     */
    private void moveToMarker(@Nullable final Marker marker) {
        if (marker != null) {
            currentMarker = marker;

            if (isFirstCameraAnimation) {
                // On the first animation, jump to a zoomed-out view of the marker before animating in
                CameraUpdate zoomedOutCamera = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), DEFAULT_ZOOMED_OUT_LEVEL);

                map.moveCamera(zoomedOutCamera);
                isFirstCameraAnimation = false;
            }

            CameraUpdate zoomInCamera = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), defaultZoom);

            map.animateCamera(zoomInCamera, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    if (marker != null) {
                        marker.showInfoWindow();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Created from onMapReady on the main thread, so the constructor can show the spinner. POI
     * markers come before event markers in the result, and onPostExecute draws them back on the
     * main thread.
     */
    private class LoadMarkers extends AsyncTask<Void, Void, List<MarkerMetaData>> {
        public LoadMarkers() {
            loading.setVisibility(View.VISIBLE);
        }

        @NonNull
        @Override
        protected List<MarkerMetaData> doInBackground(@NonNull Void... params) {
            List<MarkerMetaData> markerMetaDataList = new ArrayList<MarkerMetaData>();

            markerMetaDataList.addAll(getPoiMarkers());
            markerMetaDataList.addAll(getEventMarkers());

            return markerMetaDataList;
        }

        @Override
        protected void onPostExecute(List<MarkerMetaData> markerMetaDataList) {
            super.onPostExecute(markerMetaDataList);
            displayMarkers(markerMetaDataList);
        }
    }
}
