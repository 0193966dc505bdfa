/*
 * Local home that creates NETSMSSecurityEJBLocal; its lookup names differ from the remote home's
 * names.
 */
package br.com.syvania.netsms.utilities.security.facade.impl;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface NETSMSSecurityEJBLocalHome extends EJBLocalHome {

    String COMP_NAME = "java:comp/env/ejb/NETSMSSecurityEJBLocal";

    String JNDI_NAME = "@APPLICATION/novosms/utilities/ejb/local/NETSMSSecurityEJB";

    NETSMSSecurityEJBLocal create() throws CreateException;

}
