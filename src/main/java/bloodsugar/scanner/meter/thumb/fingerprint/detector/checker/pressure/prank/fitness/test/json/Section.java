/*
 * One category of promoted apps: a type string plus its FeaturedApp items. MainActivity orders
 * tabs by type and treats the "BANNERS" type as banner data.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Section {
    private String type;
    private ArrayList<FeaturedApp> items = new ArrayList<>();
    private Map<String, Object> extras = new HashMap<>();

    public ArrayList<FeaturedApp> getItems(){
        return items;
    }

    public void setItems(ArrayList<FeaturedApp> apps){
        items = apps;
    }

    public String getType(){
        return type;
    }

    public void setType(String type){
        this.type = type;
    }
}
