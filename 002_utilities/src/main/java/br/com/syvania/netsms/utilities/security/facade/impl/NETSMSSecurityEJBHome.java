/*
 * Remote home; clients look it up by one of the names below and call create to obtain a
 * NETSMSSecurityEJB.
 */
package br.com.syvania.netsms.utilities.security.facade.impl;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface NETSMSSecurityEJBHome extends EJBHome {

    String JNDI_NAME = "@APPLICATION/novosms/utilities/ejb/NETSMSSecurityEJB";

    String COMP_NAME = "java:comp/env/ejb/NETSMSSecurityEJB";

    NETSMSSecurityEJB create() throws CreateException, RemoteException;

}
