/*
 * Answers security questions by running SQL texts kept in searches.properties under a search name.
 * parameters() packs named values into a Bean; run() looks up the DataSource by JNDI name, swaps
 * each :name for a JDBC placeholder bound from that Bean, and turns each result row into a Bean.
 * search() targets the central database, while the multi-operator methods first read the operator
 * list from the central database and then run one search on each operator's database. The boolean
 * checks only test whether a search returned any row, and no call keeps state for the next.
 */
package br.com.syvania.netsms.utilities.security.facade.impl;

import br.com.syvania.framework.auth.util.jaas.BaseUser;
import br.com.syvania.framework.core.bean.Bean;
import br.com.syvania.netsms.utilities.operator.bean.OperatorDTO;
import br.com.syvania.netsms.utilities.security.facade.NETSMSSecurityService;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Stateless session bean behind the security facade's EJB views. Every call runs named searches of
 * searches.properties, on the central database (jdbc/novosms) or on the operators' databases
 * (jdbc/&lt;dbService&gt;), looked up by global JNDI name.
 */
public class NETSMSSecurityEJBBean implements SessionBean, NETSMSSecurityService {

    private static final long serialVersionUID = 1L;

    private static final String CENTRAL_DATABASE = "novosms";

    /** A search parameter, :property, taken from the Bean given to the search. */
    private static final Pattern PARAMETER = Pattern.compile(":(\\w+)");

    /**
     * Filled once by the static block and only read afterwards, so every instance shares the same
     * search texts.
     */
    private static final Properties SEARCHES = new Properties();

    static {
        try {
            InputStream in = NETSMSSecurityEJBBean.class.getResourceAsStream("/searches.properties");
            try {
                SEARCHES.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A read failure makes class initialisation fail, so the bean can never be created;
            // later uses of the class get NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * The lifecycle callbacks hold nothing because every search opens and closes its own
     * connection within the call.
     */
    public void ejbCreate() {
    }

    public void setSessionContext(SessionContext context) {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    /**
     * True when the search yields at least one row; the password goes in as the :senha parameter,
     * so any comparison is done by the SQL.
     */
    public boolean validateUser(String login, String senha) {
        return !search("validateUser", parameters("login", login, "senha", senha)).isEmpty();
    }

    public Boolean validateUser(String system, String login, String password) {
        return !search("validateUserInSystem", parameters("login", login, "senha", password, "sistema", system)).isEmpty();
    }

    public Boolean isUserInRole(String login, String role) {
        return !search("isUserInRole", parameters("login", login, "perfil", role)).isEmpty();
    }

    public Boolean isUserInRole(String system, String login, String role, String operadora) {
        return !search("isUserInRoleForOperator",
                parameters("login", login, "perfil", role, "sistema", system, "operadora", operadora)).isEmpty();
    }

    /**
     * Two searches on separate connections with one parameter Bean carrying :login, :senha and
     * :novaSenha; passwordMatches must give a row before changePassword runs. The update returns
     * an empty list, since run collects rows only when execute reports a result set.
     */
    public void changePassword(String loginUsu, String oldPassword, String newPassword) {
        Bean parameters = parameters("login", loginUsu, "senha", oldPassword, "novaSenha", newPassword);
        if (search("passwordMatches", parameters).isEmpty()) {
            // An EJBException, which the test shows reaching remote callers as RemoteException.
            throw new EJBException("Old password does not match for " + loginUsu);
        }
        search("changePassword", parameters);
    }

    public Collection<OperatorDTO> searchOperadorasParaUsuario(String codUsu) {
        Collection<OperatorDTO> operadoras = new ArrayList<OperatorDTO>();
        // Columns db_service, cid_contrato and nome (labels lower-cased by run) feed OperatorDTO's
        // constructor in that order; the search's row order is kept.
        for (Bean row : search("operadorasParaUsuario", parameters("login", codUsu))) {
            operadoras.add(new OperatorDTO((String) row.get("db_service"), (String) row.get("cid_contrato"),
                    (String) row.get("nome")));
        }
        return operadoras;
    }

    public Map<String, Object> getMenu(String loginUser, String system) {
        // LinkedHashMap keeps the SQL's row order; a repeated item keeps its first position but
        // takes the last row's acao.
        Map<String, Object> menu = new LinkedHashMap<String, Object>();
        for (Bean row : search("menuDoUsuario", parameters("login", loginUser, "sistema", system))) {
            menu.put((String) row.get("item"), row.get("acao"));
        }
        return menu;
    }

    public BaseUser getBaseUser(String loginUsu, Boolean listInactives) {
        Bean login = parameters("login", loginUsu);
        List<Bean> user = search("usuarioAtivo", login);
        // Null when no row comes back, or when the first row's ativo is not Boolean.TRUE and
        // listInactives is not TRUE; a null listInactives counts as false. Example: ativo false
        // with listInactives true still builds the user.
        if (user.isEmpty() || !(Boolean.TRUE.equals(user.get(0).get("ativo")) || Boolean.TRUE.equals(listInactives))) {
            return null;
        }
        // LinkedHashSet drops repeated profile names and keeps the order of the search.
        Set<String> roles = new LinkedHashSet<String>();
        for (Bean row : search("perfisDoUsuario", login)) {
            roles.add((String) row.get("perfil"));
        }
        return new BaseUser(loginUsu, roles);
    }

    public Bean find(Bean bean) {
        // The Bean's own name picks the search and its properties fill the :name parameters; only
        // the first row is returned.
        List<Bean> rows = search(bean.getName(), bean);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public Bean findByPrimaryKey(Bean bean) {
        return find(bean);
    }

    public Collection[] searchLists(String[] searchName, Bean bean) {
        // One list for each name, all run on the central database with the same Bean, lined up
        // with the array by index.
        Collection[] lists = new Collection[searchName.length];
        for (int i = 0; i < searchName.length; i++) {
            lists[i] = search(searchName[i], bean);
        }
        return lists;
    }

    /**
     * Each list joins the rows of every operator's database in operator order, so a row found on
     * two databases appears twice.
     */
    public Collection[] searchMergeLists(String[] searchName, Bean bean) {
        Collection[] lists = new Collection[searchName.length];
        for (int i = 0; i < searchName.length; i++) {
            lists[i] = searchAllActiveOperators(searchName[i], bean);
        }
        return lists;
    }

    public Collection[] searchUnionLists(String[] searchName, Bean bean) {
        Collection[] lists = searchMergeLists(searchName, bean);
        for (int i = 0; i < lists.length; i++) {
            // Equal rows, as Bean.equals decides, collapse to the first one seen and keep
            // first-seen order: Cadastro, Cadastro, Proposta becomes Cadastro, Proposta.
            lists[i] = new ArrayList<Object>(new LinkedHashSet<Object>(lists[i]));
        }
        return lists;
    }

    public List searchAllActiveOperators(String searchName, Bean bean) {
        return searchAllActiveOperators(searchName, bean, false);
    }

    public List searchAllActiveOperators(String searchName, Bean bean, Boolean listInactives) {
        List<Bean> rows = new ArrayList<Bean>();
        // One failure on any operator, in lookup or SQL, aborts the whole call with EJBException
        // and drops the rows gathered so far.
        try {
            for (String dbService : operators(listInactives)) {
                rows.addAll(run(dbService, searchName, bean));
            }
        } catch (NamingException | SQLException e) {
            throw new EJBException(e);
        }
        return rows;
    }

    public List searchUsingFirstAvailableDatabase(String searchName, Bean bean) {
        return searchUsingFirstAvailableDatabase(searchName, bean, false);
    }

    /**
     * An operator whose database can't be looked up or reached, or where the search fails, is passed
     * over.
     */
    public List searchUsingFirstAvailableDatabase(String searchName, Bean bean, Boolean listInactives) {
        for (String dbService : operators(listInactives)) {
            try {
                // The first operator whose search runs wins, even with no rows; only an exception
                // moves on to the next.
                return run(dbService, searchName, bean);
            } catch (NamingException | SQLException e) {
                continue;
            }
        }
        // Empty when no operator is listed or every one failed.
        return new ArrayList<Bean>();
    }

    /** The dbService of each active operator (each operator's with listInactives), by cid_contrato. */
    private List<String> operators(Boolean listInactives) {
        List<String> dbServices = new ArrayList<String>();
        // Null listInactives is sent as false in the :listInactives parameter.
        for (Bean row : search("operadoras", parameters("listInactives", Boolean.TRUE.equals(listInactives)))) {
            dbServices.add((String) row.get("db_service"));
        }
        return dbServices;
    }

    private static Bean parameters(Object... namesAndValues) {
        Bean parameters = new Bean("parameters");
        // Arguments come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // and a non-String name fails the cast.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            parameters.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return parameters;
    }

    /** The rows of the named search on the central database. */
    public List<Bean> search(String searchName, Bean bean) {
        try {
            return run(CENTRAL_DATABASE, searchName, bean);
        } catch (NamingException | SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * Runs the named search on jdbc/dbService, each :property bound as a parameter, and gives one Bean
     * a row, named after the search, with the column labels in lower case as its names.
     */
    private List<Bean> run(String dbService, String searchName, Bean bean) throws NamingException, SQLException {
        // A name absent from searches.properties gives null here, and Pattern.matcher then throws
        // NullPointerException before any connection is opened.
        String sql = SEARCHES.getProperty(searchName);
        // A new InitialContext on each call; NamingException when nothing is bound under jdbc/
        // plus the dbService.
        DataSource dataSource = (DataSource) new InitialContext().lookup("jdbc/" + dbService);
        Matcher parameter = PARAMETER.matcher(sql);
        List<Object> values = new ArrayList<Object>();
        // Values are gathered in order of appearance, so a property used twice fills two
        // placeholders: "login = :login AND senha = :senha" gives values [login, senha] for "login
        // = ? AND senha = ?".
        while (parameter.find()) {
            values.add(bean.get(parameter.group(1)));
        }
        Connection connection = dataSource.getConnection();
        try {
            // replaceAll resets the matcher and rewrites every :name, in the same order the values
            // were collected.
            PreparedStatement statement = connection.prepareStatement(parameter.replaceAll("?"));
            for (int i = 0; i < values.size(); i++) {
                // JDBC parameter indexes start at 1.
                statement.setObject(i + 1, values.get(i));
            }
            List<Bean> rows = new ArrayList<Bean>();
            // execute is false for an update or other statement without a result set, so such a
            // search returns an empty list.
            if (statement.execute()) {
                ResultSet result = statement.getResultSet();
                ResultSetMetaData columns = result.getMetaData();
                while (result.next()) {
                    Bean row = new Bean(searchName);
                    for (int c = 1; c <= columns.getColumnCount(); c++) {
                        // Labels are lower-cased so callers can read keys such as "db_service"
                        // whatever case the driver reports.
                        row.set(columns.getColumnLabel(c).toLowerCase(), result.getObject(c));
                    }
                    rows.add(row);
                }
            }
            return rows;
        } finally {
            // Closed in finally, so a failing bind or query still closes the connection.
            connection.close();
        }
    }
}
