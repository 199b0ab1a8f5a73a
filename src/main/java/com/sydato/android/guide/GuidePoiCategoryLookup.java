package com.sydato.android.guide;

/**
 * Puts a POI in a POI category.
 */
public class GuidePoiCategoryLookup {

    Long id;
    Long poiId;
    Long poiCategoryId;

    public GuidePoiCategoryLookup() {
    }

    public GuidePoiCategoryLookup(Long id, Long poiId, Long poiCategoryId) {
        this.id = id;
        this.poiId = poiId;
        this.poiCategoryId = poiCategoryId;
    }

    public Long getId() {
        return id;
    }

    public Long getPoiId() {
        return poiId;
    }

    public Long getPoiCategoryId() {
        return poiCategoryId;
    }
}
