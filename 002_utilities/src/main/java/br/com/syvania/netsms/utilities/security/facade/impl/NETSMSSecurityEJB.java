/*
 * Remote EJB component interface that mirrors the security facade for callers in another process.
 * Instances come from NETSMSSecurityEJBHome.create(). Each method declares RemoteException.
 * Compared with the facade, it adds findByPrimaryKey and uses raw Collection and Map types.
 */
package br.com.syvania.netsms.utilities.security.facade.impl;

import br.com.syvania.framework.auth.util.jaas.BaseUser;
import br.com.syvania.framework.core.bean.Bean;
import br.com.syvania.framework.util.exception.BaseFailureException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

public interface NETSMSSecurityEJB extends EJBObject {
    /**
     * The only method that also declares BaseFailureException, so callers must handle a business
     * failure here as well as a remote one.
     */
    boolean validateUser(String login, String senha) throws BaseFailureException, RemoteException;

    void changePassword(String loginUsu, String oldPassword, String newPassword) throws RemoteException;

    Boolean validateUser(String system, String login, String password) throws RemoteException;

    Boolean isUserInRole(String login, String role) throws RemoteException;

    Boolean isUserInRole(String system, String login, String role, String operadora) throws RemoteException;

    /**
     * Returns a raw Collection, so callers cast its elements themselves.
     */
    Collection searchOperadorasParaUsuario(String loginUsu) throws RemoteException;

    List searchUsingFirstAvailableDatabase(String key, Bean bean) throws RemoteException;

    List searchUsingFirstAvailableDatabase(String key, Bean bean, Boolean listInactives)
            throws RemoteException;

    List searchAllActiveOperators(String key, Bean bean) throws RemoteException;

    List searchAllActiveOperators(String key, Bean bean, Boolean listInactives) throws RemoteException;

    /**
     * Declared as a raw Map, while the facade promises Map<String, Object>.
     */
    Map getMenu(String loginUser, String system) throws RemoteException;

    BaseUser getBaseUser(String loginUsu, Boolean listInactives) throws RemoteException;

    Bean find(Bean bean) throws RemoteException;

    /**
     * Not present on the facade interface, so it can only be reached through the EJB views.
     */
    Bean findByPrimaryKey(Bean bean)
            throws RemoteException;

    Collection[] searchLists(String[] searchName, Bean bean)
            throws RemoteException;

    List search(String searchName, Bean bean)
            throws RemoteException;

    Collection[] searchUnionLists(String[] searchName, Bean bean)
            throws RemoteException;

    Collection[] searchMergeLists(String[] searchName, Bean bean)
            throws RemoteException;
}
