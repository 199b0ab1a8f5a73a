/*
 * Holds one row of GUIDE_POI_CATEGORY_LOOKUP: a POI id paired with a POI category id. Only the POI
 * id has a getter.
 */
package com.sydato.android.guide;

/**
 * Puts a POI in a POI category.
 */
public class GuidePoiCategoryLookup {

    private Long id;
    private Long poiId;
    private Long poiCategoryId;

    public GuidePoiCategoryLookup() {
    }

    public GuidePoiCategoryLookup(Long id, Long poiId, Long poiCategoryId) {
        this.id = id;
        this.poiId = poiId;
        this.poiCategoryId = poiCategoryId;
    }

    public Long getPoiId() {
        return poiId;
    }
}
