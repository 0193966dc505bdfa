/*
 * Declares the security facade that callers use for credential and role checks, password changes,
 * operator lookup, menu building and generic bean searches. The overloads that take a system name,
 * or an operator code for role checks, narrow the question to that system or operator.
 */
package br.com.syvania.netsms.utilities.security.facade;

import br.com.syvania.framework.auth.util.jaas.BaseUser;
import br.com.syvania.framework.core.bean.Bean;
import br.com.syvania.framework.core.facade.Service;
import br.com.syvania.netsms.utilities.operator.bean.OperatorDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface NETSMSSecurityService extends Service {
    /**
     * Returns a primitive boolean, while the overload that takes a system returns a boxed Boolean.
     */
    boolean validateUser(String login, String senha);

    Boolean validateUser(String system, String login, String password);

    Boolean isUserInRole(String login, String role);

    Boolean isUserInRole(String system, String login, String role, String operadora);

    void changePassword(String loginUsu, String oldPassword, String newPassword);

    /**
     * Typed as OperatorDTO here, while both EJB interfaces declare a raw Collection for the same
     * call.
     */
    Collection<OperatorDTO> searchOperadorasParaUsuario(String codUsu);

    Bean find(Bean bean);

    /**
     * Takes several search names against one bean and returns one collection array;
     * searchUnionLists and searchMergeLists share this signature.
     */
    Collection[] searchLists(String[] searchName, Bean bean);

    List search(String searchName, Bean bean);

    Collection[] searchUnionLists(String[] searchName, Bean bean);

    Collection[] searchMergeLists(String[] searchName, Bean bean);

    /**
     * The overloads without listInactives leave that flag unspecified and hand the choice to the
     * implementation.
     */
    List searchUsingFirstAvailableDatabase(String searchName, Bean bean);

    List searchUsingFirstAvailableDatabase(String searchName, Bean bean,
            Boolean listInactives);

    List searchAllActiveOperators(String searchName, Bean bean);

    List searchAllActiveOperators(String searchName, Bean bean,
            Boolean listInactives);

    /**
     * Metodo utilizado para popular o menu do usuario conforme o perfil de acesso
     */
    Map<String, Object> getMenu(String loginUser, String system);

    BaseUser getBaseUser(String loginUsu, Boolean listInactives);
}
