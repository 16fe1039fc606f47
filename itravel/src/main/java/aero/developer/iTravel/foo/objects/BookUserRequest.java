/*
 * Declares a serializable type whose only state is two static lists. Static fields belong to the
 * class, so serialization never writes them.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookUserRequest implements Serializable{
    
    private static final long serialVersionUID = 9134977675463771137L;
    
    private static List<TravelerInfo> traverlerList = new ArrayList<TravelerInfo>();
    
    private static List<String> travelerType = new ArrayList<String>();
    
}
