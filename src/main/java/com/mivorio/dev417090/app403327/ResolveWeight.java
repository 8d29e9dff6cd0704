/*
 * Pairs a ResolveInfo with a float weight, and orders, compares and hashes by the weight alone.
 */
package com.mivorio.dev417090.app403327;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

public final class ResolveWeight implements Comparable<ResolveWeight> {
    final ActivityChooserModel owner;
    public final ResolveInfo resolveInfo;
    public float weight;

    public ResolveWeight(ActivityChooserModel owner, ResolveInfo resolveInfo) {
        this.owner = owner;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final int compareTo(ResolveWeight another) {
        // For non-negative weights the float bit patterns grow with the value, so larger weights
        // sort first. Example: this at 1.0 against another at 2.0 gives a positive result, placing
        // 2.0 ahead.
        return Float.floatToIntBits(another.weight) - Float.floatToIntBits(this.weight);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality ignores resolveInfo, so two entries with equal weight are equal, which matches
        // hashCode.
        boolean equal = true;
        if (this != obj) {
            if (obj == null) {
                equal = false;
            } else if (getClass() != obj.getClass()) {
                equal = false;
            } else if (Float.floatToIntBits(this.weight) != Float.floatToIntBits(((ResolveWeight) obj).weight)) {
                equal = false;
            }
        }
        return equal;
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
        // BigDecimal prints the float's exact binary value; for example, 0.1f shows as
        // 0.100000001490116119384765625.
        builder.append("; weight:").append(new BigDecimal(this.weight));
        builder.append("]");
        return builder.toString();
    }
}
