package com.belvemex.app.home.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseUser;
import com.belvemex.app.R;

import app.tasks.ParseCallbacks;
import app.adapters.BlockedUsersAdapter;
import app.model.AppUser;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists the users in the current user's blocked list as held by the local user object; the list
 * is reloaded in onResume, so a user unblocked from their profile is gone on return.
 */
public class BlockedUsersActivity extends AppCompatActivity {

    //tool bar
    public Toolbar toolbar;
    public AppUser currentUser;

    public RecyclerView blockedUsersList;
    public View contentLayout;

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
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        Objects.requireNonNull(getSupportActionBar()).setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);


        //Set Up Recycler view
        blockedUsersList = findViewById(R.id.rvBlockedUsers);
        contentLayout = findViewById(R.id.content_layout);

        //set up the blocked users list
        blockedUsers = new ArrayList<>();
        // The adapter holds this same list instance, so later additions to blockedUsers appear
        // after notifyDataSetChanged.
        adapter = new BlockedUsersAdapter(this, blockedUsers);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        blockedUsersList.setAdapter(adapter);
        blockedUsersList.setItemViewCacheSize(12);
        blockedUsersList.setHasFixedSize(true);
        blockedUsersList.setNestedScrollingEnabled(true);
        blockedUsersList.setBackgroundResource(R.color.white);
        blockedUsersList.setBackgroundColor(Color.WHITE);
        // Setting the layout manager after the adapter is fine; RecyclerView lays out only once
        // both are present.
        blockedUsersList.setLayoutManager(linearLayoutManager);
    }


    @Override
    public void onResume() {
        super.onResume();

        //Refresh the list with current blocked users
        if(currentUser != null){

            // Assumes getBlockedUsers returns a non-null list; an empty list leaves the list empty.
            blockedUsers.clear();
            if(currentUser.getBlockedUsers().size() > 0){
                blockedUsers.addAll(currentUser.getBlockedUsers());
            } else {
                contentLayout.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public boolean onSupportNavigateUp() {

        //Exit home button
        onBackPressed();

        return true;
    }
}
