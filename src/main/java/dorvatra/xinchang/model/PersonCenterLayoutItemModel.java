/*
 * Serializable class holding two private strings, itemLayoutIcon and itemLayoutName, with no
 * constructor or accessors of its own.
 */
package dorvatra.xinchang.model;

import java.io.Serializable;




public class PersonCenterLayoutItemModel implements Serializable {
    private String itemLayoutIcon;
    private String itemLayoutName;
}
