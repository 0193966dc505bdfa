/*
 * Exercises the security bean through both its remote and local views against the sample databases
 * loaded by NETSMSUtilitiesExample.startHost; expected logins, passwords, roles and operators come
 * from those SQL scripts. The views are created once per class and all tests share the same
 * in-memory databases, so the password change made to bia lasts for the rest of the JVM.
 */
package br.com.syvania.netsms.utilities.security.facade.impl;

import static org.junit.Assert.*;

import br.com.syvania.framework.core.bean.Bean;
import br.com.syvania.netsms.utilities.example.NETSMSUtilitiesExample;
import br.com.syvania.netsms.utilities.operator.bean.OperatorDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.naming.Context;

import org.junit.BeforeClass;
import org.junit.Test;

public class NETSMSSecurityEJBTest {

    private static NETSMSSecurityEJB remote;
    private static NETSMSSecurityEJBLocal local;

    @BeforeClass
    public static void lookUpHomes() throws Exception {
        Context context = NETSMSUtilitiesExample.startHost();
        remote = ((NETSMSSecurityEJBHome) context.lookup(NETSMSSecurityEJBHome.JNDI_NAME)).create();
        local = ((NETSMSSecurityEJBLocalHome) context.lookup(NETSMSSecurityEJBLocalHome.JNDI_NAME)).create();
    }

    /**
     * One-property Bean; its name picks the search for find and findByPrimaryKey.
     */
    private static Bean bean(String name, String property, Object value) {
        Bean bean = new Bean(name);
        bean.set(property, value);
        return bean;
    }

    /**
     * Reads one property from each row in order, so assertions compare row order as well as
     * values.
     */
    private static List<Object> column(Collection<?> rows, String property) {
        List<Object> values = new ArrayList<Object>();
        for (Object row : rows) {
            values.add(((Bean) row).get(property));
        }
        return values;
    }

    @Test
    public void validateUserNeedsActiveUserRightPasswordAndProfileInSystem() throws Exception {
        assertTrue(remote.validateUser("ana", "ana123"));
        assertFalse(remote.validateUser("ana", "errada"));
        // caio's row has ativo false, as a later test shows, so even the right password is
        // refused.
        assertFalse(remote.validateUser("caio", "caio123"));
        assertTrue(remote.validateUser("ATENDER", "ana", "ana123"));
        assertFalse(local.validateUser("VENDAS", "bia", "bia123"));
    }

    @Test
    public void isUserInRoleAnywhereOrInSystemForOperator() {
        assertTrue(local.isUserInRole("bia", "ATENDENTE"));
        assertFalse(local.isUserInRole("bia", "ADMIN"));
        assertTrue(local.isUserInRole("VENDAS", "ana", "VENDEDOR", "002"));
        assertFalse(local.isUserInRole("VENDAS", "ana", "VENDEDOR", "001"));
    }

    @Test
    public void changePasswordOnlyWithTheCurrentPassword() throws Exception {
        // The bean throws EJBException, which the remote view delivers as RemoteException, so this
        // catch fits only the remote view.
        try {
            remote.changePassword("bia", "errada", "nova");
            fail();
        } catch (RemoteException expected) {
        }
        // The failed attempt left the old password in place.
        assertTrue(remote.validateUser("bia", "bia123"));
        // Changes bia's password in the shared database for the rest of the run.
        remote.changePassword("bia", "bia123", "nova");
        assertTrue(remote.validateUser("bia", "nova"));
        assertFalse(remote.validateUser("bia", "bia123"));
    }

    @Test
    public void operatorsMenuAndUserOfALogin() {
        List<String> operators = new ArrayList<String>();
        for (Object operator : local.searchOperadorasParaUsuario("ana")) {
            operators.add(((OperatorDTO) operator).getCidContrato() + ((OperatorDTO) operator).getDbService());
        }
        // Each entry joins cid_contrato and dbService, so order and pairing are both checked.
        assertEquals(Arrays.asList("001sms001", "002sms002"), operators);
        assertEquals(Arrays.asList("1 Cadastro", "2 Proposta", "3 Relatorio"),
                new ArrayList<Object>(local.getMenu("ana", "VENDAS").keySet()));
        assertEquals("/ocorrencia", local.getMenu("ana", "ATENDER").get("1 Ocorrencia"));
        // A null listInactives still finds ana because her row is active; roles come in the
        // search's order.
        assertEquals(Arrays.asList("ADMIN", "ATENDENTE", "VENDEDOR"), new ArrayList<String>(local.getBaseUser("ana", null).getRoles()));
        assertNull(local.getBaseUser("caio", false));
        assertEquals("caio", local.getBaseUser("caio", true).getName());
        // An unknown login gives null even with inactives allowed, because the search returns no
        // row.
        assertNull(local.getBaseUser("ninguem", true));
    }

    @Test
    public void searchesOnTheCentralDatabase() throws Exception {
        assertEquals("Ana", remote.find(bean("usuario", "login", "ana")).get("nome"));
        assertEquals(Boolean.FALSE, local.findByPrimaryKey(bean("usuario", "login", "caio")).get("ativo"));
        assertNull(local.find(bean("usuario", "login", "ninguem")));
        // The Bean's name is ignored here, as the names come from the array; operadora on the
        // central database lists all three operators, inactive 000 included.
        Collection[] lists = local.searchLists(new String[] {"operadora", "usuario"}, bean("any", "login", "bia"));
        assertEquals(Arrays.asList("000", "001", "002"), column(lists[0], "cid_contrato"));
        assertEquals(Arrays.asList("bia"), column(lists[1], "login"));
    }

    @Test
    public void searchesOnTheOperatorsDatabases() {
        Bean none = new Bean("none");
        // Inactive operators are left out, and rows from each active database are joined in
        // operator order.
        assertEquals(Arrays.asList("001", "002"), column(local.searchAllActiveOperators("operadora", none), "cid_contrato"));
        try {
            // With inactives, 000 is listed but its database is not bound, so the lookup fails and
            // aborts the whole call; the local view passes the EJBException through as a
            // RuntimeException.
            local.searchAllActiveOperators("operadora", none, true);
            fail("operator 000 is inactive and its database is not bound");
        } catch (RuntimeException expected) {
        }
        assertEquals(Arrays.asList("001"), column(local.searchUsingFirstAvailableDatabase("operadora", none), "cid_contrato"));
        // Operator 000 comes first but fails its lookup and is skipped, so 001's rows are still
        // the answer.
        assertEquals(Arrays.asList("001"), column(local.searchUsingFirstAvailableDatabase("operadora", none, true), "cid_contrato"));
        Bean vendas = bean("menu", "sistema", "VENDAS");
        // Both operators' menus hold Cadastro, so the merge repeats it and the union keeps one.
        assertEquals(Arrays.asList("1 Cadastro", "1 Cadastro", "2 Proposta"),
                column(local.searchMergeLists(new String[] {"menu"}, vendas)[0], "item"));
        assertEquals(Arrays.asList("1 Cadastro", "2 Proposta"), column(local.searchUnionLists(new String[] {"menu"}, vendas)[0], "item"));
    }
}
