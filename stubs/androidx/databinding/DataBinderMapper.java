/*
 * Stand-in for the data binding runtime's mapper base (no androidx.databinding runtime is served):
 * a mapper lists the other mappers it collects.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
