// Stand-in for the maker's framework class, which no registry serves.
package br.com.syvania.framework.core.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named bag of values: the parameters of a search, or one row of its result.
 */
public class Bean implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public Bean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object get(String property) {
        return values.get(property);
    }

    public void set(String property, Object value) {
        values.put(property, value);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Bean)) {
            return false;
        }
        Bean bean = (Bean) other;
        return (name == null ? bean.name == null : name.equals(bean.name)) && values.equals(bean.values);
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + values.hashCode();
    }
}
