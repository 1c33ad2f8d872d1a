package s1prototypes;

import java.util.List;

import main.Instance;
import main.ProtoDistance;
import main.S1System;

/**
 * S1 restricted to the prototypes of the knowledge base.
 */
public class S1Prototypes {

    /**
     * Every prototype, nearest to the query first.
     */
    public static List<ProtoDistance> runS1Prototypes(Instance query) {
        return S1System.rank(query, S1System.getPrototypesList());
    }
}
