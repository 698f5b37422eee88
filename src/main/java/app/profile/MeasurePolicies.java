/*
 * Two shared layout policies chosen by an int kind. Both report a size equal to the width and
 * height read from the incoming constraints. Kind 0 measures every child with those same
 * constraints and places them through a PlacementLambda. Any other kind measures nothing and uses
 * EmptyPlacement.
 */
package app.profile;

import app.collections.EmptyMap;
import app.measure.Measurable;
import app.measure.MeasurePolicy;
import app.measure.MeasureResult;
import app.measure.MeasureScope;
import app.measure.PlacementLambda;
import app.units.Constraints;

import java.util.ArrayList;
import java.util.List;

public final class MeasurePolicies implements MeasurePolicy {
    public static final MeasurePolicies ContentMeasure = new MeasurePolicies(0);
    public static final MeasurePolicies EmptyMeasure = new MeasurePolicies(1);

    public final int kind;

    public MeasurePolicies(int kind) {
        this.kind = kind;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long constraints) {
        switch (this.kind) {
            case 0: {
                // Each child gets the unchanged constraints, and results stay in child order for
                // the placement step.
                ArrayList arrayList = new ArrayList<>(list.size());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    arrayList.add(((Measurable) list.get(i)).measure(constraints));
                }
                // The layout size comes from the constraints, not from the children, so children
                // larger or smaller than it do not change it.
                int width = Constraints.width(constraints);
                int height = Constraints.height(constraints);
                PlacementLambda placement = new PlacementLambda(3, arrayList);
                return measureScope.layout(width, height, EmptyMap.INSTANCE, placement);
            }
            // Any kind other than 0 lands here, including the EmptyMeasure singleton.
            default: {
                int width2 = Constraints.width(constraints);
                int height2 = Constraints.height(constraints);
                EmptyPlacement placement = EmptyPlacement.INSTANCE;
                return measureScope.layout(width2, height2, EmptyMap.INSTANCE, placement);
            }
        }
    }
}
