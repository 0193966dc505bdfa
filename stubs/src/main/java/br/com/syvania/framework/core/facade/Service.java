// Stand-in for the maker's framework class, which no registry serves.
package br.com.syvania.framework.core.facade;

/**
 * Marker for service facades.
 */
public interface Service {
}
