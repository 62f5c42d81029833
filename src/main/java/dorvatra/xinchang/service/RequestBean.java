/*
 * Empty interface that declares no members for implementers.
 */
package dorvatra.xinchang.service;

public interface RequestBean {

}
