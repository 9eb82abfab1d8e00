package unnamed;

import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;

/** The parameters a Koin definition is given; a hands on to ParametersHolder.elementAt. */
public final class DiParams {
    public final ParametersHolder parameters;

    public DiParams(ParametersHolder parameters) {
        this.parameters = parameters;
    }

    public Object a(int index, KClass type) {
        return this.parameters.elementAt(index, type);
    }
}
