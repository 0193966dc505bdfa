// Stand-in for the maker's framework class, which no registry serves.
package br.com.syvania.framework.auth.util.jaas;

import java.io.Serializable;
import java.security.Principal;
import java.util.Set;

/**
 * An authenticated user: the login is its name, with the roles the user holds.
 */
public class BaseUser implements Principal, Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final Set<String> roles;

    public BaseUser(String name, Set<String> roles) {
        this.name = name;
        this.roles = roles;
    }

    public String getName() {
        return name;
    }

    public Set<String> getRoles() {
        return roles;
    }
}
