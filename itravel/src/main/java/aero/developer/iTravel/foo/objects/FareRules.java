/*
 * Describes one fare rule or note as an id, an order, a priority, a code, a name and a value. Two
 * lists of the same type, listFareRules and listFareNotes, can nest further entries, so a rule may
 * head a tree of sub-rules and notes. The long constructor sets all eight fields. The short one
 * leaves priority at its initializer value of 0 and both lists null. toString walks the nested
 * lists through their elements' own toString, so it prints the whole tree below an entry.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

public class FareRules implements Serializable
{

    private static final long                serialVersionUID = -1901261814100090789L;

    /**
     * These initializers run before either constructor body, which is why the five-argument
     * constructor can skip priority and still leave it at 0.
     */
    int                                      id               = 0;
    int                                      order            = 0;
    int                                      priority         = 0;
    String                                   code             = null;
    String                                   name             = null;
    String                                   value            = null;
    /**
     * Nested entries must form a tree with no entry reachable from itself, because toString
     * descends into both lists and would otherwise keep recursing.
     */
    List<FareRules>                          listFareRules;
    List<FareRules>                          listFareNotes;

    public FareRules(
            int id,
            int order,
            int priority,
            String code,
            String name,
            String value,
            List<FareRules> listFareRules,
            List<FareRules> listFareNotes) {
        this.id = id;
        this.order = order;
        this.priority = priority;
        this.code = code;
        this.name = name;
        this.value = value;
        this.listFareRules = listFareRules;
        this.listFareNotes = listFareNotes;
    }

    /**
     * Both lists are set to null here, not to empty lists, so callers must check for null before
     * iterating either one.
     */
    public FareRules(int id, int order, String code, String name, String value)
    {
        this.id = id;
        this.order = order;
        this.code = code;
        this.name = name;
        this.value = value;
        this.listFareRules = null;
        this.listFareNotes = null;
    }

    /**
     * A null list prints as "null"; a non-empty list prints each nested FareRules in full, so
     * output size follows the depth and width of the tree.
     */
    @Override
    public String toString() {
        return "FareRules [id=" + id + ", order=" + order + ", priority="
                + priority + ", code=" + code + ", name=" + name + ", value="
                + value + ", listFareRules=" + listFareRules + ", listFareNotes="
                + listFareNotes + "]";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the stored list itself, so adding to it changes this rule's children.
     */
    public List<FareRules> getListFareRules() {
        return listFareRules;
    }

    public void setListFareRules(List<FareRules> listFareRules) {
        this.listFareRules = listFareRules;
    }

    public List<FareRules> getListFareNotes() {
        return listFareNotes;
    }

    public void setListFareNotes(List<FareRules> listFareNotes) {
        this.listFareNotes = listFareNotes;
    }

}
