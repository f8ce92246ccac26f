// Stand-in for Segment's Adjust integration: a factory that adds no integration (Segment skips a factory that makes none).
package com.segment.analytics.android.integrations.adjust;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public final class AdjustIntegration {
    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "Adjust";
        }
    };

    private AdjustIntegration() {
    }
}
