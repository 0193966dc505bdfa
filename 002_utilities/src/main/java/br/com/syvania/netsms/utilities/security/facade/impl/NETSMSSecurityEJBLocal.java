/*
 * Local EJB view of the security bean for callers in the same application. Its methods match the
 * remote interface but declare no RemoteException. Under EJB local semantics, arguments and
 * results are passed by reference rather than copied. Instances are obtained from
 * NETSMSSecurityEJBLocalHome.create().
 */
package br.com.syvania.netsms.utilities.security.facade.impl;

import br.com.syvania.framework.auth.util.jaas.BaseUser;
import br.com.syvania.framework.core.bean.Bean;
import br.com.syvania.framework.util.exception.BaseFailureException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBLocalObject;

public interface NETSMSSecurityEJBLocal extends EJBLocalObject {
    /**
     * The only method here that declares a checked exception, BaseFailureException.
     */
    boolean validateUser(String loginUsu, String senhaUsu) throws BaseFailureException;

    void changePassword(String loginUsu, String oldPassword, String newPassword);

    Boolean validateUser(String system, String login, String password);

    Boolean isUserInRole(String login, String role);

    Boolean isUserInRole(String system, String login, String role, String operadora);

    Collection searchOperadorasParaUsuario(String loginUsu);

    List searchUsingFirstAvailableDatabase(String key, Bean bean);

    List searchUsingFirstAvailableDatabase(String key, Bean bean, Boolean listInactives);

    List searchAllActiveOperators(String key, Bean bean);

    List searchAllActiveOperators(String key, Bean bean, Boolean listInactives);

    Map getMenu(String loginUser, String system);

    BaseUser getBaseUser(String loginUsu,
                         Boolean listInactives);

    Bean find(Bean bean);

    /**
     * Like the remote view, this offers findByPrimaryKey, which the facade interface lacks.
     */
    Bean findByPrimaryKey(Bean bean);

    Collection[] searchLists(String[] searchName, Bean bean);

    List search(String searchName, Bean bean);

    Collection[] searchUnionLists(String[] searchName, Bean bean);

    Collection[] searchMergeLists(String[] searchName, Bean bean);

}
