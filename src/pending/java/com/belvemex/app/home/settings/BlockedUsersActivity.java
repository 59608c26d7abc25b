package com.belvemex.app.home.settings;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseUser;
import com.belvemex.app.R;

import d.b.c.f_2;

import f.f.d.c0.n.j_2;
import app.adapters.BlockedUsersAdapter;
import app.model.AppUser;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists the users in the current user's blocked list as held by the local user object at creation
 * time; the list is not reloaded in onResume.
 */
public class BlockedUsersActivity extends f_2 {

    //tool bar
    public Toolbar toolbar;
    public AppUser currentUser;

    public RecyclerView blockedUsersList;

    public ArrayList<AppUser> blockedUsers;
    public BlockedUsersAdapter adapter;


    @Override
    public void onBackPressed() {

        finish(); //exit
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_users);

        //Setup a tool bar
        toolbar = findViewById(R.id.toolbar);

        //Current user
        currentUser = (AppUser) ParseUser.getCurrentUser();

        //set the tool bar
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).q("");
        Objects.requireNonNull(getSupportActionBar()).o(0);
        getSupportActionBar().m(true);

        j_2.L(this, R.color.white);
        j_2.M(this);


        //Set Up Recycler view
        blockedUsersList = findViewById(R.id.rvBlockedUsers);

        //set up the blocked users list
        blockedUsers = new ArrayList<>();
        // The adapter holds this same list instance, so later additions to blockedUsers appear
        // after notifyDataSetChanged.
        adapter = new BlockedUsersAdapter(this, blockedUsers);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        blockedUsersList.setAdapter(adapter);
        blockedUsersList.setItemViewCacheSize(12);
        blockedUsersList.setHasFixedSize(true);
        blockedUsersList.setNestedScrollingEnabled(true);
        blockedUsersList.setBackgroundResource(R.color.white);
        blockedUsersList.setBackgroundColor(Color.WHITE);
        // Setting the layout manager after the adapter is fine; RecyclerView lays out only once
        // both are present.
        blockedUsersList.setLayoutManager(linearLayoutManager);


        //Refresh the list with current blocked users
        if(currentUser != null){

            // Assumes getBlockedUsers returns a non-null list; an empty list skips the refresh.
            if(currentUser.getBlockedUsers().size() > 0){
                blockedUsers.addAll(currentUser.getBlockedUsers());
                adapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public boolean onSupportNavigateUp() {

        //Exit home button
        onBackPressed();

        return true;
    }
}
