// Stand-in for the maker's framework class, which no registry serves.
package br.com.syvania.framework.util.exception;

/**
 * Checked failure of a framework service.
 */
public class BaseFailureException extends Exception {

    private static final long serialVersionUID = 1L;
}
