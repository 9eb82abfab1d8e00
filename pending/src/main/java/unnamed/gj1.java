/*
 * Derives four default methods from the single abstract method e. Each one wraps the measurable in
 * a kg0 with a b62 Min or Max flag and a c62 Width or Height flag. It then builds a constraints
 * long with x90.b around the estimate and calls e with a new oe1 of the scope and its layout
 * direction. Height requests return d() of the result and Width requests return g(), so
 * implementers write only e.
 */
package unnamed;

public interface gj1 extends ih0 {
    default int D(zq1 scope, ku1 measurable, int intrinsicEstimate) {
        c62 intrinsicHeight = c62.Height;
        b62 minMax = b62.Min;
        kg0 intrinsicRequest = new kg0(measurable, minMax, intrinsicHeight, (byte) 2);
        // Height variants put the estimate in the second argument of x90.b with a final argument
        // of 13; Width variants put it in the fourth with 7.
        long constraints = x90.b(0, intrinsicEstimate, 0, 0, 13);
        yi1 layoutDirection = scope.getLayoutDirection();
        return e(new oe1(scope, layoutDirection), intrinsicRequest, constraints).d();
    }

    default int W(zq1 scope, ku1 measurable, int intrinsicEstimate) {
        c62 intrinsicWidth = c62.Width;
        b62 minMax = b62.Min;
        kg0 intrinsicRequest = new kg0(measurable, minMax, intrinsicWidth, (byte) 2);
        long constraints = x90.b(0, 0, 0, intrinsicEstimate, 7);
        yi1 layoutDirection = scope.getLayoutDirection();
        return e(new oe1(scope, layoutDirection), intrinsicRequest, constraints).g();
    }

    default int f(zq1 scope, ku1 measurable, int intrinsicEstimate) {
        c62 intrinsicWidth = c62.Width;
        b62 minMax = b62.Max;
        kg0 intrinsicRequest = new kg0(measurable, minMax, intrinsicWidth, (byte) 2);
        long constraints = x90.b(0, 0, 0, intrinsicEstimate, 7);
        yi1 layoutDirection = scope.getLayoutDirection();
        return e(new oe1(scope, layoutDirection), intrinsicRequest, constraints).g();
    }

    default int p(zq1 scope, ku1 measurable, int intrinsicEstimate) {
        c62 intrinsicHeight = c62.Height;
        b62 minMax = b62.Max;
        kg0 intrinsicRequest = new kg0(measurable, minMax, intrinsicHeight, (byte) 2);
        long constraints = x90.b(0, intrinsicEstimate, 0, 0, 13);
        yi1 layoutDirection = scope.getLayoutDirection();
        return e(new oe1(scope, layoutDirection), intrinsicRequest, constraints).d();
    }

    qu1 e(ru1 measureScope, ku1 intrinsicMeasurable, long constraints);
}
