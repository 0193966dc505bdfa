// Stand-in for the maker's framework class, which no registry serves.
package br.com.syvania.framework.core.bean;

import java.io.Serializable;

/**
 * Marker for transfer objects.
 */
public interface BaseTransferObject extends Serializable {
}
