package com.mivorio.dev417090.app403327;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

public final class ResolveWeight implements Comparable {
    final ActivityChooserModel owner;
    public final ResolveInfo resolveInfo;
    public float weight;

    public ResolveWeight(ActivityChooserModel outerInstance, ResolveInfo resolveInfo) {
        this.owner = outerInstance;
        this.resolveInfo = resolveInfo;
    }

    /**
     * Sorts higher weights first. Comparing raw bit patterns keeps this order for non-negative
     * weights.
     */
    @Override
    public final int compareTo(Object another) {
        return Float.floatToIntBits(((ResolveWeight) another).weight) - Float.floatToIntBits(this.weight);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this != obj) {
            if (obj == null) {
                z = false;
            } else if (getClass() != obj.getClass()) {
                z = false;
            } else if (Float.floatToIntBits(this.weight) != Float.floatToIntBits(((ResolveWeight) obj).weight)) {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.weight) + 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("resolveInfo:").append(this.resolveInfo.toString());
        builder.append("; weight:").append(new BigDecimal((double) this.weight));
        builder.append("]");
        return builder.toString();
    }
}
