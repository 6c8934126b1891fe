package com.fenlenia.lsplat.thirdpush;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Priorities of the enabled push types. A larger number wins: after sort, the type with the
 * largest priority is the one getMaxPriorityType returns (ties keep the order they were added in).
 */
public class ThirdPushPriorityManager {

    private static volatile ThirdPushPriorityManager manager;

    private final List<int[]> typePriorities = new ArrayList<>();

    public static ThirdPushPriorityManager getInstance() {
        if (manager == null) {
            synchronized (ThirdPushPriorityManager.class) {
                if (manager == null) {
                    manager = new ThirdPushPriorityManager();
                }
            }
        }
        return manager;
    }

    /**
     * Adding a type again replaces its priority. The order is only updated by sort.
     */
    public synchronized void addTypePriority(int pushType, int priority) {
        for (int[] typePriority : typePriorities) {
            if (typePriority[0] == pushType) {
                typePriority[1] = priority;
                return;
            }
        }
        typePriorities.add(new int[]{pushType, priority});
    }

    public synchronized void removeTypePriority(int pushType) {
        for (int i = 0; i < typePriorities.size(); i++) {
            if (typePriorities.get(i)[0] == pushType) {
                typePriorities.remove(i);
                return;
            }
        }
    }

    /**
     * Highest priority first; the sort is stable.
     */
    public synchronized void sort() {
        Collections.sort(typePriorities, new Comparator<int[]>() {
            @Override
            public int compare(int[] o1, int[] o2) {
                return Integer.compare(o2[1], o1[1]);
            }
        });
    }

    /**
     * The first type of the sorted list, or -1 when no type is registered.
     */
    public synchronized int getMaxPriorityType() {
        if (typePriorities.isEmpty()) {
            return -1;
        }
        return typePriorities.get(0)[0];
    }
}
