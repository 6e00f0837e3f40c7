package com.taltetec.parkingfs.ui.citylist;

/**
 * Entity class for City Name and City Name Spell
 * 
 */
public class CityItem implements CityEntry {
    private String name;
    private String spell;

    /**
     * spell drives sorting, sectioning and pinyin search; name is what is displayed and looked up
     * in citymap.
     */
    public CityItem(String name, String spell) {
        this.name = name;
        this.setSpell(spell);
    }

    @Override
    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * interface for display and search
     * 
     * @return
     */
    public String getCityName() {
        return name;
    }

    /**
     * interface for display and search
     * 
     * @return
     */
    public String getPinyin() {
        return spell;
    }
}
